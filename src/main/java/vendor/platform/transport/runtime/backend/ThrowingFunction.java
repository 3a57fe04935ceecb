package vendor.platform.transport.runtime.backend;

/**
 * A function whose failure type is TException; apply declares no checked exception.
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input);
}
