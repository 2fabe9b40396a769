package status;

/**
 * A status row above the conversations. Items are equal when they are of the same class, whatever
 * their message, so one item of a kind replaces or removes the other.
 */
public class StatusItem {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
