/*
 * Handles a fetched AdsResponse for StoreIdentity. It stores the response on the owner, compares
 * its store list with the copy saved as JSON under the placement id, and decides whether to emit
 * the owner. An unchanged list emits only while the saved index still points inside it. A changed
 * list resets the index to 0, saves the new list and emits. A null or empty list completes the
 * stream without a value.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

final class StoreLoadConsumer implements Consumer {
    private final StoreIdentity owner;
    private final Context context;
    private final ObservableEmitter emitter;

    private StoreLoadConsumer(StoreIdentity owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }
    public static Consumer create (StoreIdentity owner, Context context, ObservableEmitter emitter) {
        return new StoreLoadConsumer(owner, context, emitter);
    }

    @Override
    public final void accept(Object x) throws Exception {
        this.owner.storeConfig = (AdsResponse) x;
        if (this.owner.storeConfig.storePubs != null && !this.owner.storeConfig.storePubs.isEmpty()) {
            Gson gson = new Gson();
            // Null means no list was saved yet; that branch saves the fetched list, so the
            // comparison below matches.
            String sharedPub = (String) PreferenceMessage.getPref(context, owner.placementId,
                    String.class);
            this.owner.index = (int) PreferenceMessage.getPref(context,
                    owner.placementId + "_index",
                    Integer.class);
            // A negative saved index counts as 0.
            this.owner.index = this.owner.index < 0 ? 0 : this.owner.index;
            List<StorePub> localAds = null;
            if (sharedPub == null) {
                localAds = this.owner.storeConfig.storePubs;
                PreferenceMessage.putPref(context,
                        owner.placementId,
                        gson.toJson(localAds));
            } else {
                // Parsed as StorePub objects, so an unchanged list compares equal to the fetched one.
                localAds = gson.fromJson(sharedPub, new TypeToken<List<StorePub>>() {}.getType());
            }
            // List.equals compares element by element in order, so the result depends on
            // StorePub's equals.
            if (this.owner.storeConfig.storePubs.equals(localAds)) {
                // With 4 apps, indexes 0 to 3 emit the owner; index 4 means the list is used up,
                // so the stream completes empty.
                if (this.owner.index < this.owner.storeConfig.storePubs.size()) {
                    emitter.onNext(owner);
                } else {
                    emitter.onComplete();
                }
            } else {
                // The fetched list changed: start again from the first app and store the new list
                Logger.e("UPDATE APPS!!!");
                this.owner.index = 0;
                PreferenceMessage.putPref(context,
                        owner.placementId + "_index",
                        this.owner.index);
                PreferenceMessage.putPref(context,
                        owner.placementId,
                        gson.toJson(this.owner.storeConfig.storePubs));
                emitter.onNext(owner);
            }
        } else {
            emitter.onComplete();
        }
    }
}
