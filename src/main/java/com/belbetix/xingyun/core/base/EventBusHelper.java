/*
 * Holds the EventBus registration logic shared by BaseActivity and BaseFragment.
 * registerIfSubscriber registers an object only when it is not yet registered and some class from
 * its runtime class up to the given base declares an @Subscribe method. unregister does nothing
 * for objects that are not registered, so several lifecycle callbacks can call it.
 */
package com.belbetix.xingyun.core.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * BaseActivity / BaseFragment 共用：只有声明了 @Subscribe 方法的类才注册到 EventBus
 * （EventBus 对没有订阅方法的对象 register 会抛异常），已注册的不重复注册。
 */
class EventBusHelper {

    static void registerIfSubscriber(Object subscriber, Class<?> baseClass) {
        EventBus bus = EventBus.getDefault();
        // isRegistered is checked first, so a repeated onPostCreate or onViewCreated does not
        // register the object twice.
        if (!bus.isRegistered(subscriber) && hasSubscribeMethod(subscriber.getClass(), baseClass)) {
            bus.register(subscriber);
        }
    }

    static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * 从子类往上查到 baseClass 为止（与 EventBus 查找订阅方法的范围一致）
     */
    private static boolean hasSubscribeMethod(Class<?> clazz, Class<?> baseClass) {
        // Example: for MedalShActivity with base BaseActivity, only MedalShActivity is scanned;
        // for a subclass of it, both are scanned. BaseActivity and Object are never scanned.
        for (Class<?> c = clazz; c != null && c != baseClass && c != Object.class; c = c.getSuperclass()) {
            Method[] methods;
            try {
                methods = c.getDeclaredMethods();
            } catch (Throwable e) {
                // 个别类的方法签名引用了运行时不存在的类型，退回只看 public 方法
                methods = c.getMethods();
            }
            // A method of any visibility counts, and the search stops at the first annotated
            // method found.
            for (Method method : methods) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
