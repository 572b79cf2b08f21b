package com.misazo.critgui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

// The game started once, as the launcher starts it. Frames are 427x240; the window at (0, 0) has twice as many pixels.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FaresModTest {
    static final Path CONFIG = Path.of("config/faresmod.properties");
    static final int GRAY = 0xFF808080, YELLOW = 0xFFFFFF00, GREEN = 0xFF44AA44;
    static class_310 client;
    static Robot robot;
    static int sky;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "x=30\ny=40\n");
        client = Main.start();
        robot = new Robot();
        play("tick");
        // The bottom-right pixel is read after one tick and used as the background color, so a
        // test can show that nothing is drawn at a point.
        sky = at(426, 239);
    }

    static void play(String... lines) throws Exception {
        for (String line : lines) Main.run(client, line);
    }

    static int at(int x, int y) {
        return client.frame().getRGB(x, y);
    }

    // Ticks until the window has taken what Robot did.
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Allows up to 200 rounds of a 10 ms sleep plus one tick each before the final assert
        // fails the test.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            play("tick");
        }
        assertTrue(done.call());
    }

    static void drag(int fromX, int fromY, int toX, int toY) throws Exception {
        long window = client.method_22683().method_4490();
        robot.mouseMove(fromX, fromY);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Waits until GLFW reports the button held before moving, so the window sees the move as a
        // drag.
        waitFor(() -> GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS);
        robot.mouseMove(toX, toY);
        play("tick");
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        waitFor(() -> GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_RELEASE);
    }

    static void pressK() {
        robot.keyPress(KeyEvent.VK_K);
        robot.keyRelease(KeyEvent.VK_K);
    }

    @Test
    @Order(1)
    void panelIsDrawnAtTheSavedPosition() {
        assertEquals(GRAY, at(33, 82));
        assertEquals(sky, at(13, 52));
    }

    @Test
    @Order(2)
    void progressBarIsGrayWhileChargingThenYellowAndGreenWithinReach() throws Exception {
        play("aim 3", "attack", "tick 3");
        assertEquals(GRAY, at(33, 82));
        assertNotEquals(GRAY, at(80, 82));
        play("aim", "tick 12");
        assertEquals(YELLOW, at(85, 82));
        play("aim 3");
        assertEquals(GREEN, at(85, 82));
        play("aim 6");
        assertEquals(YELLOW, at(85, 82));
    }

    @Test
    @Order(3)
    void successBoxShowsHowTheLastHitLandedFor40Ticks() throws Exception {
        play("aim 3", "tick 15", "attack");
        assertEquals(YELLOW, at(120, 82));
        play("attack");
        assertEquals(GRAY, at(120, 82));
        // The hit lands while the player is falling (off the ground, negative velocity), and then
        // the player lands; the box is still green after 39 ticks, and the next tick clears it.
        play("tick 15", "fall", "attack", "land", "tick 39");
        assertEquals(GREEN, at(120, 82));
        play("tick");
        assertNotEquals(GREEN, at(120, 82));
    }

    @Test
    @Order(4)
    void kTogglesThePanelAndSavesIt() throws Exception {
        robot.mouseMove(800, 400);
        pressK();
        waitFor(() -> Files.readString(CONFIG).contains("enabled=false"));
        assertEquals(sky, at(33, 82));
        pressK();
        waitFor(() -> at(33, 82) != sky);
    }

    @Test
    @Order(5)
    void leftButtonDragsThePanelAndSavesItsPosition() throws Exception {
        drag(70, 90, 170, 190);
        String saved = Files.readString(CONFIG);
        // The window has scale 2, so a 100-pixel drag moves the panel 50 frame units: 30 + 50 = 80
        // and 40 + 50 = 90.
        assertTrue(saved.contains("x=80") && saved.contains("y=90"), saved);
        assertNotEquals(sky, at(83, 132));
        drag(600, 400, 500, 300);
        assertEquals(saved, Files.readString(CONFIG));
    }
}
