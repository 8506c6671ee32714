/*
 * Checks under Robolectric that the resource table the app loads agrees with the compiled R class.
 * It walks each nested R type by reflection, looks up each int field by its name and type name,
 * and compares the two ids.
 */
package com.dalvadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.dalvadex.automessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Every resource that the app ships answers to the id that R.java, the compiled R, gives it. */
    @Test
    public void everyShippedResourceHasTheIdOfRJava() throws Exception {
        Resources resources = TestSupport.app().getResources();
        int shipped = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Array fields, such as the int[] entries of R.styleable, are skipped because only
                // plain int fields name a single resource.
                if (field.getType() != int.class) {
                    continue;
                }
                int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.dalvadex.automessage");
                // getIdentifier returns 0 for a name it cannot find, so such fields are neither
                // counted nor compared.
                if (id != 0) {
                    shipped++;
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                }
            }
        }
        // The floor of 100 makes the test fail if almost every lookup missed and little was
        // compared.
        assertTrue("resources shipped: " + shipped, shipped > 100);
    }
}
