package vendor.platform.transport.runtime.support.retry;

/**
 * Retry strategy type for AppUtils.retry, taking TInput and giving TResult.
 */
public interface Converter<TInput, TResult> {
}
