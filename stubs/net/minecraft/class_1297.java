// Stand-in for Minecraft's Entity: a position, whether it stands on the ground, its velocity.
package net.minecraft;

public class class_1297 {
    public double x, y, z;
    public boolean onGround = true;
    public class_243 velocity = new class_243(0);

    public boolean method_24828() {
        return onGround;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
