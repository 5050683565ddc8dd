/*
 * Checks the frames RobotCommandBuilder writes against ServerConfig's fixed key codes and against
 * each other. Orders are hex text, and frame() turns each pair of hex digits back into one
 * character so readable prefixes can be compared. Each builder numbers its frames in turn, and the
 * tests check that numbering including its wrap.
 */
package com.teldelio.user.utils;

import static org.junit.Assert.assertEquals;

import com.teldelio.user.common.ServerConfig;

import org.junit.Test;

public class RobotCommandBuilderTest {

    /** The frame whose char codes the order carries. */
    private static String frame(String order) {
        StringBuilder text = new StringBuilder();
        // Reads two digits at a time, so it assumes an even length; with an odd length the last
        // substring call throws.
        for (int i = 0; i < order.length(); i += 2) {
            text.append((char) Integer.parseInt(order.substring(i, i + 2), 16));
        }
        return text.toString();
    }

    @Test
    public void serverConfigsKeysAreFramesLikeItsDefaultCodes() {
        ServerConfig keys = new ServerConfig();
        assertEquals(keys.defaultCodeB, keys.keyOne);
        assertEquals("x42q02y2az", frame(keys.keyTwo));
        assertEquals("x45m02y29z", frame(keys.keyFive));
    }

    @Test
    public void ordersAreNumberedFramesWithTheirChecksum() {
        RobotCommandBuilder builder = new RobotCommandBuilder(180);
        // The same frames as ServerConfig's default codes.
        assertEquals("7834317130317932387A", builder.buildMoveCommand(1));
        assertEquals("x42q02y2az", frame(builder.buildMoveCommand(2)));
        // Only the prefix is compared, so the rest of the frame, checksum included, is not checked
        // here.
        assertEquals("x43hb40bb8b40bb8y", frame(builder.buildDriveCommand()).substring(0, 17));
        assertEquals("x44jb4005ay", frame(builder.buildRightTurnCommand()).substring(0, 11));
        assertEquals("x45m02y29z", frame(builder.buildStopCommand()));
    }

    @Test
    public void queriesUseTheDefaultSpeedAndTheSequenceWraps() {
        RobotCommandBuilder builder = new RobotCommandBuilder();
        assertEquals("x41n96y", frame(builder.buildActionCommand(150)).substring(0, 7));
        // These calls only advance the builder's numbering: one stop frame for each value 0x42
        // through 0x7f, 62 in all, after the action frame.
        for (int i = 0x42; i <= 0x7f; i++) {
            builder.buildStopCommand();
        }
        // The next frame starts with the same prefix as the very first one, so the numbering has
        // wrapped, and the drive frame after it continues from there.
        assertEquals("x41m02y", frame(builder.buildStopCommand()).substring(0, 7));
        assertEquals("x42hb40bb8b40bb8y", frame(builder.buildDriveCommand()).substring(0, 17));
    }
}
