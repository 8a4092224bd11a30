/*
 * Ad source with placement id "store" that opens the next app from the loaded store list when
 * shown and then advances a saved index. The index is kept in preferences under placementId +
 * "_index". StoreLoadConsumer shares that key and resets it to 0 when the fetched list changes.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.util.LogUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

public class StoreIdentity extends AdIdentity {
	@Nullable
	AdsResponse storeConfig;
	int index = 0;
	@Nullable
	ParseAdFetcher loader;

	public StoreIdentity() {
		this.placementId = "store";
	}

	@Override
	public void show() {
		try {
			if (context != null) {
				Logger.e("SHOW Store");
				// Reads the saved index rather than the field, so a reset written by
				// StoreLoadConsumer takes effect.
				index = (int) PreferenceMessage.getPref(context, placementId + "_index", Integer.class);
				index = index >= 0 ? index : 0;
				// Past the end of the list nothing opens and the index stays the same; for
				// example, with 3 apps and index 3 the call does nothing.
				if (storeConfig != null && storeConfig.storePubs != null && !BaseAppNext.sExitApp && index < storeConfig.storePubs.size()) {
					AdController.openInStore(context, storeConfig.storePubs.get(index));
					// Advances after opening, for example from 1 to 2, so each show moves on to
					// the next app.
					PreferenceMessage.putPref(context, placementId + "_index", index + 1);
					if (BaseAppNext.sInterstitialListener != null) {
						BaseAppNext.sInterstitialListener.onAdShow(placementId);
					}
				}
			}
		} catch (Exception e) {
			if (LogUtils.getInstance().getListener() != null) {
				LogUtils.getInstance().getListener().onLog(e);
			}
		}
	}

	@Override
	public final Observable<AdIdentity> load(Context context) {
		return Observable.create(StoreSubscriber.create(this, context));
	}

	@Nullable
	@Override
	public final Observable<View> loadView(Context context) {
		return null;
	}
}
