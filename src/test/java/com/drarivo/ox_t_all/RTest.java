/*
 * Robolectric tests check the built app's manifest entries (label, adaptive launcher icon, banner,
 * network security config) and that its generated resource ids can be loaded and looked up by
 * name, all through one shared Resources instance.
 */
package com.drarivo.ox_t_all;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void manifestGivesLauncherViewAndNetworkConfig() throws Exception {
        var pm = RuntimeEnvironment.getApplication().getPackageManager();
        var info = pm.getApplicationInfo("com.drarivo.ox_t_all", 0);
        assertEquals("ox_t_all", info.loadLabel(pm));
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertTrue(res.getDrawable(info.icon, null) instanceof AdaptiveIconDrawable);
        assertEquals(R.drawable.banner, info.banner);
        assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
        var xml = res.getXml(info.networkSecurityConfigRes);
        xml.next(); // START_DOCUMENT comes first
        xml.nextTag();
        assertEquals("network-security-config", xml.getName());
        // The second nextTag lands on the root's first child element, so the check below assumes
        // the cleartext attribute sits on that element.
        xml.nextTag();
        assertEquals("true", xml.getAttributeValue(null, "cleartextTrafficPermitted"));
    }

    @Test
    public void placeholdersLoad() throws Exception {
        // Each public field of the generated class is a static int id, so getInt(null) reads it
        // without an instance.
        for (Field f : R.drawable.class.getFields()) {
            assertNotNull(res.getDrawable(f.getInt(null), null));
        }
        for (Field f : R.raw.class.getFields()) {
            // Opening fails with an exception for an unresolved id; closing releases the stream.
            res.openRawResource(f.getInt(null)).close();
        }
    }

    @Test
    public void everyIdResolvesByName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                // The nested class's simple name, such as drawable, serves as the resource type
                // for the reverse lookup.
                assertEquals(f.getInt(null), res.getIdentifier(f.getName(), type.getSimpleName(), "com.drarivo.ox_t_all"));
            }
        }
    }
}
