/*
 * Consumer that completes its stored emitter whatever it receives. StoreSubscriber passes it as
 * the error handler, so a failed fetch ends the store stream empty.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

final class CompleteConsumer implements Consumer {
    private final ObservableEmitter emitter;

    private CompleteConsumer(ObservableEmitter emitter) {
        this.emitter = emitter;
    }
    public static Consumer create (ObservableEmitter emitter) {
        return new CompleteConsumer(emitter);
    }

    @Override
    public final void accept(Object x) throws Exception {
        emitter.onComplete();
    }
}
