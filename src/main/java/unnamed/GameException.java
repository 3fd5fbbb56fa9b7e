/*
 * Unchecked exception that keeps only the cause's message and class name as strings, not the cause
 * itself. A null cause leaves both strings empty.
 */
package unnamed;

public final class GameException extends RuntimeException {
    private String causeMessage;
    private String causeClass;

    public GameException(Throwable cause) {
        this("", cause);
    }

    public GameException(String message, Throwable cause) {
        super(message);
        if(cause != null) {
            this.causeMessage = cause.getMessage();
            this.causeClass = cause.getClass().getName();
        } else {
            this.causeMessage = "";
            this.causeClass = "";
        }
    }

    public final String getCauseMessage() {
        return this.causeMessage;
    }

    public final String getCauseClass() {
        return this.causeClass;
    }
}
