/*
 * Checks that AccountNativeController stores a user and a country so that a second instance on the
 * same context reads them back. The user is not kept under the plain key "User", and after erasure
 * a later instance returns a user with no member.
 */
package com.nordalia.core.model.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nordalia.core.model.Member;
import com.nordalia.core.model.User;
import com.nordalia.core.model.country.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountNativeControllerTest {

    @Test
    public void storedUserAndCountryAreFoundByANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        User user = new User();
        Member member = new Member();
        member.setUid("42");
        user.setMember(member);
        Country country = new Country();
        country.setCountryCode("60");
        AccountNativeController writer = new AccountNativeController(context);
        writer.storageUser(user);
        writer.storageObject(country);

        // a later start: new instance, keys encoded again
        AccountNativeController reader = new AccountNativeController(context);
        assertEquals("42", reader.getUser().getUserId());
        assertEquals("60", ((Country) reader.getObject("Country")).getCountryCode());
        // The writer's preferences hold nothing under the plain name "User", so lookups depend on
        // the encoded key.
        assertFalse(writer.getSharePreferences(context).contains("User"));

        reader.erasureUser();
        // After erasure, getUser still returns a User object rather than null; only its member is
        // gone.
        assertTrue(new AccountNativeController(context).getUser().getMember() == null);
    }
}
