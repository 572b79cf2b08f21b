// Stand-in for Minecraft's Window: a real GLFW window with no renderer, whose key presses go to the key bindings.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public class class_1041 {
    public static final int WIDTH = 854, HEIGHT = 480;
    private final long handle;

    public class_1041() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW can't start: no display (run under xvfb-run -a)");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "FaresMod", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW can't open a window");
        GLFW.glfwSetKeyCallback(handle, (window, key, scancode, action, mods) -> {
            if (action == GLFW.GLFW_PRESS) class_304.onKeyPressed(key);
        });
    }

    public long method_4490() {
        return handle;
    }

    /**
     * Fixed at 2 here; Minecraft's follows the GUI scale.
     */
    public double method_4495() {
        return 2;
    }
}
