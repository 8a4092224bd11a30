/*
 * Shared, stateless error Consumer that casts each item to Throwable and passes it to
 * BaseAppNext.logThrowable; an item that is not a Throwable raises ClassCastException.
 */
package unnamed;

import com.appnext.sdk.nets.BaseAppNext;

import io.reactivex.functions.Consumer;

public final class RxErrorHandler implements Consumer {
    private static final RxErrorHandler instance = new RxErrorHandler();
    private RxErrorHandler() {}
    public static Consumer getInstance (){
        return instance;
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        BaseAppNext.logThrowable((Throwable) throwable);
    }
}
