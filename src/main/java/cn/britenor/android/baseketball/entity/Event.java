package cn.britenor.android.baseketball.entity;

/**
 * EventBus events.
 */
public class Event {

    /**
     * The logged-in user changed: the tabs reload for the new user.
     */
    public static class UpdateMyFragment {
    }

    /**
     * A competition was followed or unfollowed: the followed list reloads.
     */
    public static class UpdateAttention {
    }
}
