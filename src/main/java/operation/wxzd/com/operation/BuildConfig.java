package operation.wxzd.com.operation;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evjack.operation";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "flavor";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final String baseUrl = "https://api.operation.example:8888/";
    public static final String cropNo = "A20180130";
}
