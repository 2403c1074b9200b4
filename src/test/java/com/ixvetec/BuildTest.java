package com.ixvetec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void resourcesLoad() {
        assertEquals("Forum", RuntimeEnvironment.getApplication().getString(com.ixvetec.build_434.R.string.app_name));
    }
}
