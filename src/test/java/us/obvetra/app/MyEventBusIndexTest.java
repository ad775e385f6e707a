/*
 * Checks the generated EventBus index against the subscriber classes by reflection. It reads the
 * index's private map of subscriber infos, then compares each indexed method's thread mode and
 * sticky flag with the @Subscribe annotation on the declared method.
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;

public class MyEventBusIndexTest {
    /** Reads a field that EventBus keeps to its own package (a static one when target is a class). */
    private static Object read(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void everyIndexedMethodIsDeclaredAsTheIndexGivesIt() throws Exception {
        // A null target reads the static map kept by the index class.
        Map<?, SubscriberInfo> infos = (Map<?, SubscriberInfo>) read(MyEventBusIndex.class, null, "subscriberInfos");
        // Sixteen subscriber classes are expected in the index.
        assertEquals(16, infos.size());
        for (SubscriberInfo info : infos.values()) {
            // getSubscriberMethods throws when the class does not declare an indexed method.
            for (SubscriberMethod indexed : info.getSubscriberMethods()) {
                Method method = (Method) read(SubscriberMethod.class, indexed, "method");
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Every indexed handler must be declared public.
                assertTrue(method + " is public", Modifier.isPublic(method.getModifiers()));
                // The method text is the failure message, naming the handler whose mode disagrees.
                assertEquals(method.toString(), read(SubscriberMethod.class, indexed, "threadMode"), subscribe.threadMode());
                assertEquals(method.toString(), read(SubscriberMethod.class, indexed, "sticky"), subscribe.sticky());
            }
        }
    }
}
