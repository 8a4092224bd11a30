/*
 * Starts the store load for a StoreIdentity. Given a context and Parse settings from
 * GDPRListener.createParse, it creates a ParseAdFetcher on the owner and subscribes to its fetch
 * on the io scheduler. StoreLoadConsumer then decides whether to emit the owner, and
 * CompleteConsumer turns a fetch error into plain completion. A null context, null settings or an
 * exception also complete the stream empty.
 */
package unnamed;

import android.content.Context;

import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.settings.models.IParse;
import com.appnext.sdk.nets.util.LogUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

final class StoreSubscriber implements ObservableOnSubscribe {
    private final StoreIdentity owner;
    private final Context context;

    private StoreSubscriber(StoreIdentity owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    public static ObservableOnSubscribe create (StoreIdentity owner, Context context) {
        return new StoreSubscriber(owner, context);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        try {
            this.owner.context = context;
            if (this.owner.context != null) {
                IParse settings = GDPRListener.createParse(context);
                if (settings != null) {
                    Logger.e("Load Store");
                    this.owner.loader = new ParseAdFetcher(settings);
                    // Fetch results are delivered on an io thread and reach the emitter from
                    // there.
                    this.owner.loader.fetch(this.owner.context)
                            .subscribeOn(Schedulers.io())
                            .subscribe(StoreLoadConsumer.create(owner, context, emitter),
                                    CompleteConsumer.create(emitter));
                } else {
                    emitter.onComplete();
                }
            } else {
                emitter.onComplete();
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
            emitter.onComplete();
        }
    }
}
