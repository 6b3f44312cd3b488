/*
 * Holds the custom permission name used to receive push messages.
 */
package operation.wxzd.com.operation;

public final class Manifest {
    public static final class permission {
        /**
         * 小米推送
         */
        public static final String MIPUSH_RECEIVE = "com.evjack.operation.permission.MIPUSH_RECEIVE";
    }
}
