package com.lorbenex.shoppingguide.util.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {

    @Test
    public void appendsTheAppsParametersWithQuestionMarkOrAmpersand() {
        assertEquals("http://a.example/p?version=1.0&platform=android",
                UrlUtil.buildUrl(RuntimeEnvironment.getApplication(), "http://a.example/p"));
        assertEquals("http://a.example/p?id=3&version=1.0&platform=android",
                UrlUtil.buildUrl(RuntimeEnvironment.getApplication(), "http://a.example/p?id=3"));
    }
}
