// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Hands each posted event to the listeners of its type, in the order they were added. */
public class IEventBus {
    private record Registered(Class<?> type, Type generic, Consumer<Event> call) {
    }

    private final List<Registered> listeners = new CopyOnWriteArrayList<>();

    /** A method reference or typed lambda taking one event; its event type is read from it. */
    public interface Listener<T> extends Consumer<T>, Serializable {
    }

    /** The @SubscribeEvent methods of an instance, or the static ones of a Class. */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Method method : owner.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
            Type param = method.getGenericParameterTypes()[0];
            Type generic = param instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(method.getParameterTypes()[0])
                    ? p.getActualTypeArguments()[0] : null;
            listeners.add(new Registered(method.getParameterTypes()[0], generic, event -> invoke(method, statics ? null : target, event)));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Listener<T> listener) {
        try {
            Method writeReplace = listener.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            String signature = ((SerializedLambda) writeReplace.invoke(listener)).getInstantiatedMethodType();
            String name = signature.substring(2, signature.indexOf(';')).replace('/', '.');
            Class<?> type = Class.forName(name, false, listener.getClass().getClassLoader());
            listeners.add(new Registered(type, null, event -> listener.accept((T) event)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Listener's event type cannot be read", e);
        }
    }

    /** True when a @Cancelable event was cancelled; a cancelled event reaches no later listener. */
    public boolean post(Event event) {
        // Listeners run in the order added; Forge first sorts them by priority.
        for (Registered listener : listeners) {
            // Stops for every later listener; Forge still calls those that ask to receive
            // cancelled events.
            if (event.isCanceled()) break;
            if (!listener.type().isInstance(event)) continue;
            if (listener.generic() instanceof Class && !(event instanceof GenericEvent<?> g && g.getGenericType() == listener.generic())) continue;
            listener.call().accept(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
