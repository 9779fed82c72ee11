package com.zenravik.notesinpen;

import com.zenravik.notesinpen.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void logInWithPasswordOpensMainScreen() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        assertTrue(main != null);
    }
}
