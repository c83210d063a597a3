package net.tallemex.plugin.exception;

/**
 * Unchecked, so it can be thrown without being declared; the second constructor keeps the original
 * exception as the cause.
 */
public class LOSException extends RuntimeException {
    public LOSException(String message) {
        super(message);
    }

    public LOSException(String message, Exception e) {
        super(message, e);
    }
}
