package com.teldelio.user.utils;

/**
 * Builds the single orders of the remote control keys. An order is a frame in the layout of
 * NOrderUtils: 'x', a two-digit sequence number (0x41 to 0x7f, then round again), the command,
 * 'y', a two-digit checksum (the sum of the chars before it, mod 256) and 'z'. It goes out as the
 * hex codes of its chars, as ServerConfig.defaultCodeA ("x44m02y28z") does.
 */
public class RobotCommandBuilder {
    static final int DEFAULT_SPEED = 180;
    /** Distance of a drive step, in the units of NOrderUtils' moves. */
    static final int DRIVE_DISTANCE = 3000;
    static final int TURN_ANGLE = 90;

    private final int speed;
    private int sequence = 0x41;

    public RobotCommandBuilder() {
        this(DEFAULT_SPEED);
    }

    public RobotCommandBuilder(int speed) {
        this.speed = speed;
    }

    /**
     * Move mode: 'q' and the mode, e.g. 1 looks round the room, 2 watches it.
     */
    public String buildMoveCommand(int mode) {
        return frame("q" + hex(2, mode));
    }

    /**
     * Both wheels forward at this builder's speed: 'h', then speed and distance for each wheel.
     */
    public String buildDriveCommand() {
        return frame("h" + hex(2, speed) + hex(4, DRIVE_DISTANCE) + hex(2, speed) + hex(4, DRIVE_DISTANCE));
    }

    /**
     * A 90 degree turn to the right at this builder's speed: 'j', speed, angle.
     */
    public String buildRightTurnCommand() {
        return frame("j" + hex(2, speed) + hex(4, TURN_ANGLE));
    }

    /**
     * Stops and brings the head to rest: 'm' and position 2.
     */
    public String buildStopCommand() {
        return frame("m" + hex(2, 2));
    }

    /**
     * Asks the robot for the value numbered code: 'n' and the code, e.g. 150 for its time.
     */
    public String buildActionCommand(int code) {
        return frame("n" + hex(2, code));
    }

    private String frame(String command) {
        StringBuilder frame = new StringBuilder("x").append(hex(2, sequence)).append(command).append('y');
        if (++sequence > 0x7f) {
            sequence = 0x41;
        }
        int sum = 0;
        for (int i = 0; i < frame.length(); i++) {
            sum += frame.charAt(i);
        }
        frame.append(hex(2, sum % 256)).append('z');
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < frame.length(); i++) {
            codes.append(String.format("%02X", (int) frame.charAt(i)));
        }
        return codes.toString();
    }

    private static String hex(int width, int value) {
        StringBuilder hex = new StringBuilder(Integer.toHexString(value));
        while (hex.length() < width) {
            hex.insert(0, '0');
        }
        return hex.toString();
    }
}
