package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers subscribers on the default EventBus, where the app posts its events. Handler methods
 * may be marked with Subscribe or with its aliases EventSubscriber and EventSubscribe; the index
 * that init installs on the default bus reports the alias-marked ones.
 */
public class EventBusManager {
    private static final EventBusManager sInstance = new EventBusManager();

    protected EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return sInstance;
    }

    /**
     * Installs the default EventBus with the alias index. Must run before the first
     * EventBus.getDefault(); a default bus that already exists is kept.
     */
    public static void init() {
        try {
            EventBus.builder().addIndex(new AliasSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // already installed
        }
    }

    /**
     * A subscriber that is already registered, or that has no handler methods, is left as it is.
     */
    public void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber == null || bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // no handler methods
        }
    }

    public void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Reports the handler methods of a class that uses EventSubscriber or EventSubscribe, with its
     * Subscribe methods. Classes without those aliases are left to EventBus's own reflection.
     */
    static final class AliasSubscriberIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            boolean hasAlias = false;
            for (Method method : subscriberClass.getDeclaredMethods()) {
                ThreadMode threadMode;
                EventSubscriber subscriber = method.getAnnotation(EventSubscriber.class);
                EventSubscribe subscribe = method.getAnnotation(EventSubscribe.class);
                Subscribe original = method.getAnnotation(Subscribe.class);
                if (subscriber != null) {
                    threadMode = subscriber.threadMode();
                    hasAlias = true;
                } else if (subscribe != null) {
                    threadMode = subscribe.threadMode();
                    hasAlias = true;
                } else if (original != null) {
                    threadMode = original.threadMode();
                } else {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                int modifiers = method.getModifiers();
                // As EventBus's own lookup: public instance methods with one event parameter.
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || Modifier.isAbstract(modifiers)
                        || method.isSynthetic() || method.isBridge() || params.length != 1) {
                    continue;
                }
                int priority = original != null ? original.priority() : 0;
                boolean sticky = original != null && original.sticky();
                methods.add(new SubscriberMethodInfo(method.getName(), params[0], threadMode, priority, sticky));
            }
            if (!hasAlias) {
                return null;
            }
            return new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
