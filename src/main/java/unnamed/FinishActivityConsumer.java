/*
 * Single shared, stateless consumer that finishes whatever Activity it receives; any other value
 * throws ClassCastException.
 */
package unnamed;

import android.app.Activity;

import io.reactivex.functions.Consumer;

public final class FinishActivityConsumer implements Consumer {

    private static final FinishActivityConsumer INSTANCE = new FinishActivityConsumer();

    private FinishActivityConsumer()
    {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object o) {
        ((Activity)o).finish();
    }


}
