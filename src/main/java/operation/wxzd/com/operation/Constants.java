/*
 * Shared constant values: intent and preference keys, input-validation patterns, a page size, and
 * a picture folder under external storage. Like all interface fields, the storage paths are worked
 * out once, when the interface is first used.
 */
package operation.wxzd.com.operation;

import android.os.Environment;

import java.io.File;

public interface Constants {
    String PHONE = "phone";
    String IV = "20180101Abcdefg!";
    String PASSWORD = "PLACEHOLDER_KEY!";
    String PWD = "pwd";

    int PageSize = 10;
    String TYPE = "type";
    int OPERATION = 0x65;

    /**
     * Matches exactly four digits, so "1234" passes and both "123" and "12345" fail.
     */
    String REGEX_SMS_CODE = "^\\d{4}$";
    /**
     * The lookaheads require at least one digit, one uppercase letter and one lowercase letter,
     * and the total length must be 6 to 16 characters.
     */
    String REGEX_PASSWORD = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,16}$";
    File SD_CARD = Environment.getExternalStorageDirectory();
    File pictureFile = new File(SD_CARD, "GChain/picture/");
    /**
     * The trailing slash lets callers append a file name directly.
     */
    String pictureFilePath = pictureFile.getAbsolutePath() + "/";
    String PLATFORM = "android";
    String SYSID = BuildConfig.cropNo;

    String copNo = "copNo";

    /**
     * Example: "0.5", "12.34" and "3." match, while "01" fails because a leading zero may not be
     * followed by more digits.
     */
    String REGEX_MONEY = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"; // 整数或保留两位小数的小数
    String RESET = "reset";
    String FORGET = "forget";


    String SITE_INFO = "siteInfo";

    String KEY_LOT = "last_longtitude";
    String KEY_LAT = "last_lantitude";

    String KEY_SYSID = "key_sysid";
    String KEY_TOKEN = "token";
    String KEY_UUID = "uuid";

    int showInMap = 100;

}
