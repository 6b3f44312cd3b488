/*
 * Checks the operator's profile screen, which fetches the operator by mobile and links on to the
 * order list and settings. It also checks the map screen's user button, which opens the profile
 * when a token is stored and the login screen when it is not. open signs in, launches and waits
 * until the name field is filled.
 */
package operation.wxzd.com.operation.activity;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import java.util.concurrent.Callable;

import operation.wxzd.com.operation.MainActivity;
import operation.wxzd.com.operation.R;
import operation.wxzd.com.operation.ScreenTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonActivityTest extends ScreenTestBase {

    private PersonActivity open(String mobile) throws Exception {
        signIn(mobile);
        final PersonActivity person = launch(PersonActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty name means the profile answer has been bound.
                return ((TextView) person.findViewById(R.id.user_name)).getText().length() > 0;
            }
        });
        return person;
    }

    private static String text(PersonActivity person, int id) {
        return ((TextView) person.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOperatorAndLinksOn() throws Exception {
        PersonActivity person = open(MOBILE);
        assertEquals("张三", text(person, R.id.user_name));
        assertEquals(MOBILE, text(person, R.id.user_phone));
        // startsWith is used because the request line goes on after the mobile and its slash.
        assertTrue(server.requests().get(0).startsWith("GET /api/operation/findbymobile/" + MOBILE + "/"));

        person.findViewById(R.id.order_list).performClick();
        assertEquals(OrderListActivity.class.getName(), nextStarted(person).getComponent().getClassName());
        person.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(person).getComponent().getClassName());
    }

    @Test
    public void mapUserButtonNeedsAStoredToken() {
        signIn(MOBILE);
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.user).performClick();
        assertEquals(PersonActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The token is emptied while the screen stays open, and the button's target changes, so
        // the token is checked at click time.
        SPUtils.getInstance().put("token", "");
        main.findViewById(R.id.user).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
