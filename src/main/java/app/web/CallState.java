package app.web;

/** One call of the site, known to the page by its id. */
public final class CallState {

    public static final int RINGING = 0;
    public static final int ACTIVE = 1;
    public static final int DECLINED = 2;

    public final String callId;
    /**
     * Every call starts out ringing.
     */
    public int state = RINGING;

    public CallState(String callId) {
        this.callId = callId;
    }

    public void setActive() {
        setState(ACTIVE);
    }

    /**
     * No transition is checked, so any state may follow any other.
     */
    public void setState(int state) {
        this.state = state;
    }
}
