/*
 * Builds the text command frames sent to the robot. Each builder takes a sequence number from one
 * of three wrapping counters and formats a data part from a one-letter code plus fixed-width
 * lowercase hex fields. It then wraps that data with start, end and tail markers and a checksum.
 * All state lives in one lazily created instance: the counters, the angle held for step commands,
 * and lastCommand and commandBuffer, which most append methods update as a side effect. Because
 * the counters advance on every call, the order of builder calls decides each frame's sequence
 * number.
 */
package com.teldelio.user.utils;

import com.teldelio.user.ui.MainActivity;

import java.util.List;

public class NOrderUtils {

    private static NOrderUtils instance;
    private static String LOG_TAG = "NOrderUtils";
    /**
     * Rebuilt by splitting commandBuffer, or lastCommand, on spaces after most appends and after
     * the light, LED and servo builders.
     */
    public String[] commandParts;

    private NOrderUtils() {

    }

    public static NOrderUtils getInstance() {
        if (instance == null) {
            synchronized (RobotCommandBuilder.class) {
                if (instance == null) instance = new NOrderUtils();
            }
        }
        return instance;
    }

    /**
     * Types 2, 3 and 4 each return their own counter's current value as two hex digits and then
     * advance it. Type 2 wraps over 64 to 127, type 3 over 128 to 255 and type 4 over 16 to 63.
     * Any other type returns an empty string and touches no counter. Example: with sequenceMedium
     * at 127 the call returns 7f and resets the counter to 64.
     */
    public String nextSequence(int type) {
        if (type != 0 && type != 1) {
            if (type == 2) {
                String sequence = toFixedHex(2, sequenceMedium);
                if (++sequenceMedium > 127) sequenceMedium = 64;
                return sequence;
            } else if (type == 3) {
                String sequence = toFixedHex(2, sequenceLarge);
                if (++sequenceLarge > 255) sequenceLarge = 128;
                return sequence;
            } else if (type == 4) {
                String sequence = toFixedHex(2, sequenceSmall);
                if (++sequenceSmall > 63) sequenceSmall = 16;
                return sequence;
            }
        }
        return "";
    }

    public String buildFrame(int start, int head, int tail, int code) {
        return wrapFrame(nextSequence(2), appendPositionCode(1, start, head, tail, code));
    }

    public String buildStepFrame() {
        // Same position frame as buildFrame, built from stored fields; with the defaults the data
        // is h780bb8782710 (120, 3000, 120, 10000).
        return wrapFrame(nextSequence(2), appendPositionCode(1, moveDistanceAlt, speedLimit, moveDistanceAlt, slowSpeed));
    }

    public String buildMoveFrame() {
        // Only the first 16-bit field gets the high bit, since mode 2 applies to the first half
        // and mode 1 to the second; with the defaults the data is h788bb8780bb8.
        return wrapFrame(nextSequence(2), appendDualPosition(2, 1, moveDistance, speedLimit, moveDistanceAlt, speedLimitAlt));
    }

    public String buildTurnCommand(int value) {
        // Uses the large-range counter and the p code.
        return wrapFrame(nextSequence(3), appendJCode(value));
    }

    public String buildFullTurnF(int frameCount) {
        // Sets turnAngle as a side effect, so the field keeps 90, or 45 after the half-turn
        // builders, for later readers.
        turnAngle = 90;
        return wrapFrame(nextSequence(2), appendCharCommand(frameCount, angleCodeA, moveDistance, turnAngle));
    }

    public String buildFullTurnG(int frameCount) {
        turnAngle = 90;
        return wrapFrame(nextSequence(2), appendCharCommand(frameCount, angleCodeB, moveDistance, turnAngle));
    }

    public String buildHalfTurnF(int frameCount) {
        turnAngle = 45;
        return wrapFrame(nextSequence(2), appendCharCommand(frameCount, angleCodeA, moveDistance, turnAngle));
    }

    public String buildPairFrame(int frameCount, int code) {
        return wrapFrame(nextSequence(2), appendPositionCode(frameCount, leftAngle, code, leftAngle, code));
    }

    public String buildWideFrame(int frameCount) {
        return wrapFrame(nextSequence(2), appendPositionCode(frameCount, leftAngle, slowSpeed, leftAngle, slowSpeed));
    }

    public String buildTimedFrame(int code, int duration) {
        // Here code is the mode passed on (2 sets the high bit of duration), and duration fills
        // the 16-bit field.
        return wrapFrame(nextSequence(2), appendCharCommand(code, angleCodeB, moveDistanceAlt, duration));
    }

    public String buildHalfTurnG(int frameCount) {
        turnAngle = 45;
        return wrapFrame(nextSequence(2), appendCharCommand(frameCount, angleCodeB, moveDistance, turnAngle));
    }

    /**
     * Unlike the other append methods, it updates only lastCommand, not commandBuffer or
     * commandParts. Example: code j, amount 120 and limit 90 give j78005a; with frameCount 2 the
     * limit becomes 32858 and the data is j78805a.
     */
    public String appendCharCommand(int frameCount, char code, int amount, int limit) {
        // Mode 2 sets the high bit of the 16-bit value
        if (frameCount == 2) limit += 32768;
        lastCommand = "" + code + toFixedHex(2, amount) + toFixedHex(4, limit);
        return lastCommand;
    }

    public String buildOffsetFrame(int amountA, int angleA, int amountB, int angleB) {
        return wrapFrame(nextSequence(2), appendPositionCode(2, amountA, angleA, amountB, angleB));
    }

    public String buildByteCommand(int value) {
        // Value 1 with sequenceLarge at 128 gives sequence 80, data q01 and checksum 2b, so the
        // frame is x80q01y2bz.
        return this.wrapFrame(this.nextSequence(3), this.appendKCode(value));
    }

    public String appendKCode(int value) {
        this.lastCommand = this.moveCode + this.toFixedHex(2, value);
        this.commandBuffer += this.lastCommand;
        this.commandParts = this.commandBuffer.split(" ");
        return this.lastCommand;
    }

    public String buildAngleFrame(int frameCount, int limit) {
        return wrapFrame(nextSequence(2), appendCharCommand(frameCount, angleCodeA, moveDistance, limit));
    }

    public String buildLeftFrame() {
        // Both 16-bit fields carry 100 (0064) and mode 1 keeps their high bits clear;
        // buildRightFrame differs by using rightAngle and mode 2.
        return wrapFrame(nextSequence(2), appendPositionCode(1, leftAngle, 100, leftAngle, 100));
    }

    public String buildRightFrame() {
        return wrapFrame(nextSequence(2), appendPositionCode(2, rightAngle, 100, rightAngle, 100));
    }

    public String appendJCode(int value) {
        this.lastCommand = this.colorCode + this.toFixedHex(2, value);
        this.commandBuffer += this.lastCommand;
        this.commandParts = this.commandBuffer.split(" ");
        return this.lastCommand;
    }

    public String appendLCode(int value) {
        this.lastCommand = this.turnCode + this.toFixedHex(2, value);
        this.commandBuffer += this.lastCommand;
        this.commandParts = this.commandBuffer.split(" ");
        return this.lastCommand;
    }

    public String buildRelayCommand(int value) {
        return wrapFrame(nextSequence(3), appendGCommand(value));
    }

    public String appendGCommand(int value) {
        this.lastCommand = this.gotoCode + this.toFixedHex(2, value);
        this.commandBuffer += this.lastCommand;
        this.commandParts = this.commandBuffer.split(" ");
        return this.lastCommand;
    }

    /**
     * Each constant maps to its position in BLNColorEnum, from 0 for CLOSE up to 15 for
     * CIRCULATION, written as two hex digits after the n code; RED_BLINK, for instance, gives n08.
     */
    public String appendLightCode(BLNColorEnum blnColorEnum) {
        int colorValue;
        switch (blnColorEnum) {
            case CLOSE:
                colorValue = 0;
                break;
            case RED:
                colorValue = 1;
                break;
            case ORANGE:
                colorValue = 2;
                break;
            case YELLOW:
                colorValue = 3;
                break;
            case GREEN:
                colorValue = 4;
                break;
            case CYAN:
                colorValue = 5;
                break;
            case BLUE:
                colorValue = 6;
                break;
            case PURPLE:
                colorValue = 7;
                break;
            case RED_BLINK:
                colorValue = 8;
                break;
            case ORANGE_BLINK:
                colorValue = 9;
                break;
            case YELLOW_BLINK:
                colorValue = 10;
                break;
            case GREEN_BLINK:
                colorValue = 11;
                break;
            case CYAN_BLINK:
                colorValue = 12;
                break;
            case BLUE_BLINK:
                colorValue = 13;
                break;
            case PURPLE_BLINK:
                colorValue = 14;
                break;
            case CIRCULATION:
                colorValue = 15;
                break;
            default:
                colorValue = 16;
        }
        this.lastCommand = this.lightCode + this.toFixedHex(2, colorValue);
        this.commandBuffer += this.lastCommand;
        this.commandParts = this.commandBuffer.split(" ");
        return this.lastCommand;
    }

    /**
     * Each half has its own mode flag, so the two 16-bit fields can differ in their high bit.
     */
    public String appendDualPosition(int frameCountA, int frameCountB, int amountA, int angleA, int amountB, int angleB) {
        if (frameCountA == 2) angleA += 32768;
        if (frameCountB == 2) angleB += 32768;
        lastCommand = "" + motionCode + toFixedHex(2, amountA) + toFixedHex(4, angleA) + toFixedHex(2, amountB) + toFixedHex(4, angleB);
        commandBuffer += lastCommand;
        commandParts = commandBuffer.split(" ");
        return lastCommand;
    }

    public String buildAngleIncrease() {
        // The sequence is taken before the angle moves, and the new angle stays in currentAngle
        // for the next call; from the default 96, the first increase sends s61.
        String sequence = nextSequence(3);
        ++currentAngle;
        String command = appendAngleCommand(currentAngle);
        return wrapFrame(sequence, command);
    }


    public String buildAngleDecrease() {
        String sequence = nextSequence(3);
        --currentAngle;
        String command = appendAngleCommand(currentAngle);
        return wrapFrame(sequence, command);
    }

    /**
     * Only values strictly between the bounds pass through. From 113 an increase reaches 114,
     * which equals maxAngle, so currentAngle becomes 114 and the data is s72. From 86 a decrease
     * reaches 85 and yields s55.
     */
    public String appendAngleCommand(int angle) {
        // Angles outside (minAngle, maxAngle) are clamped and stored as the current angle
        if (angle > minAngle && angle < maxAngle) {
            lastCommand = "" + stepCode + toFixedHex(2, angle);
            LogUtils.error(LOG_TAG, "角度---->" + angle);
        } else if (angle >= maxAngle) {
            currentAngle = maxAngle;
            LogUtils.error(LOG_TAG, "最大时角度---->" + currentAngle);
            lastCommand = "" + stepCode + toFixedHex(2, currentAngle);
        } else {
            currentAngle = minAngle;
            LogUtils.error(LOG_TAG, "最小时角度---->" + currentAngle);
            lastCommand = "" + stepCode + toFixedHex(2, currentAngle);
        }
        commandBuffer += lastCommand;
        commandParts = commandBuffer.split(" ");
        return lastCommand;
    }


    /**
     * The checksum covers everything from the start marker through the end marker. checksumHex
     * does not pad, so a sum whose remainder is below 16 adds a single hex digit and the frame is
     * one character shorter.
     */
    public String wrapFrame(String sequence, String data) {
        // Frame: start marker, sequence, data, end marker, checksum, tail marker
        StringBuilder sb = new StringBuilder();
        sb.append(frameStart);
        sb.append(sequence);
        sb.append(data);
        sb.append(frameEnd);
        String checksum = checksumHex(sb.toString());
        sb.append(checksum);
        sb.append(frameTail);
        return sb.toString();
    }

    /**
     * Same layout as wrapFrame, but the fields are joined in list order and the checksum is always
     * two digits via checksumPadded; an empty list yields a frame with no data part.
     */
    public String wrapFrameList(String header, List<String> fields) {
        StringBuffer mainSb = new StringBuffer();
        for (int i = 0; i < fields.size(); i++) {
            mainSb.append(fields.get(i));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(frameStart);
        sb.append(header);
        sb.append(mainSb.toString());
        sb.append(frameEnd);
        String checksum = checksumPadded(sb.toString());
        sb.append(checksum);
        sb.append(frameTail);
        return sb.toString();
    }


    /**
     * With useShortSequence false, the index is ignored and the medium counter is used.
     */
    public String buildPayloadFrame(String payload, int index, boolean useShortSequence) {
        // The short sequence range is only used for a non-zero index
        String header = useShortSequence ? (index == 0 ? nextSequence(2) : nextSequence(4)) : nextSequence(2);
        return wrapFrame(header, payload);
    }

    /**
     * Appending four zero bits multiplies the binary value by 16: 1011 becomes 10110000 = 176,
     * which buildBinaryCommand writes as rb0.
     */
    public String encodeHexPayload(String payload) {
        String padded = payload + "0000";
        return getInstance().buildBinaryCommand(padded);
    }

    /**
     * Sums the char values of the text, takes the remainder modulo 256 and pads it to two hex
     * digits.
     */
    private String checksumPadded(String data) {
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            sum += data.charAt(i);
        }
        int mod = sum % 256;
        String hex = toFixedHex(2, mod);
        return hex.replace(" ", "");
    }

    /**
     * Same sum as checksumPadded, but Integer.toHexString returns one digit for remainders below
     * 16.
     */
    public String checksumHex(String data) {
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            sum += data.charAt(i);
        }
        int mod = sum % 256;
        return Integer.toHexString(mod);
    }

    /**
     * Pads with leading zeros up to length but never truncates: toFixedHex(4, 3000) is 0bb8, while
     * a value wider than length, or a negative one (eight hex digits), comes back in full.
     */
    public String toFixedHex(int length, int num) {
        String hex = Integer.toHexString(num);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length - hex.length(); i++) {
            sb.append("0");
        }
        sb.append(hex);
        return sb.toString();
    }

    /**
     * Same mapping as appendLightCode, but prefixed with the p code that appendJCode also uses.
     */
    public String appendColorCode(BLNColorEnum blnColorEnum) {
        int colorValue;
        switch (blnColorEnum) {
            case CLOSE:
                colorValue = 0;
                break;
            case RED:
                colorValue = 1;
                break;
            case ORANGE:
                colorValue = 2;
                break;
            case YELLOW:
                colorValue = 3;
                break;
            case GREEN:
                colorValue = 4;
                break;
            case CYAN:
                colorValue = 5;
                break;
            case BLUE:
                colorValue = 6;
                break;
            case PURPLE:
                colorValue = 7;
                break;
            case RED_BLINK:
                colorValue = 8;
                break;
            case ORANGE_BLINK:
                colorValue = 9;
                break;
            case YELLOW_BLINK:
                colorValue = 10;
                break;
            case GREEN_BLINK:
                colorValue = 11;
                break;
            case CYAN_BLINK:
                colorValue = 12;
                break;
            case BLUE_BLINK:
                colorValue = 13;
                break;
            case PURPLE_BLINK:
                colorValue = 14;
                break;
            case CIRCULATION:
                colorValue = 15;
                break;
            default:
                colorValue = 16;
        }
        this.lastCommand = this.colorCode + this.toFixedHex(2, colorValue);
        this.commandBuffer += this.lastCommand;
        this.commandParts = this.commandBuffer.split(" ");
        return this.lastCommand;
    }

    /**
     * The large-range sequence is consumed before the mode is checked. A mode other than 1 to 3
     * still advances it and returns an empty string, and commandParts is then split from whatever
     * lastCommand holds.
     */
    public String buildLightCommand(int mode) {
        String command = "";
        String frame = "";
        String seq = nextSequence(3);
        switch (mode) {
            case 1:
                frame = appendLightCode(BLNColorEnum.CLOSE);
                command = wrapFrame(seq, frame);
                break;
            case 2:
                frame = appendColorCode(BLNColorEnum.CLOSE);
                command = wrapFrame(seq, frame);
                break;
            case 3:
                frame = appendLCode(0);
                command = wrapFrame(seq, frame);
                break;
        }
        commandParts = lastCommand.split(" ");
        return command;
    }

    /**
     * Types 1 to 7 each pick one light or code frame; as in buildLightCommand, the sequence
     * advances even for other types, which return an empty string.
     */
    public String buildLedCommand(int type) {
        String command = "";
        String sequence = nextSequence(3);
        switch (type) {
            case 1:
                command = wrapFrame(sequence, appendLightCode(BLNColorEnum.RED_BLINK));
                break;
            case 2:
                command = wrapFrame(sequence, appendColorCode(BLNColorEnum.RED_BLINK));
                break;
            case 3:
                command = wrapFrame(sequence, appendLCode(1));
                break;
            case 4:
                command = wrapFrame(sequence, appendLightCode(BLNColorEnum.RED));
                break;
            case 5:
                command = wrapFrame(sequence, appendLightCode(BLNColorEnum.CIRCULATION));
                break;
            case 6:
                command = wrapFrame(sequence, appendLightCode(BLNColorEnum.GREEN));
                break;
            case 7:
                command = wrapFrame(sequence, appendLightCode(BLNColorEnum.BLUE));
                break;
        }
        commandParts = lastCommand.split(" ");
        return command;
    }

    /**
     * Mode 0 wraps the head command m02, and modes 3 and 4 zero one side of the position data.
     * Values outside 0 to 5 return an empty string after consuming a medium-range sequence.
     */
    public String buildServoCommand(int i) {
        String data = "";
        String header = nextSequence(2);
        switch (i) {
            case 0:
                data = wrapFrame(header, buildHeadCommand(2));
                break;
            case 1:
                data = wrapFrame(header, appendPositionCode(1, leftAngle, speedLimit, leftAngle, speedLimitAlt));
                break;
            case 2:
                data = wrapFrame(header, appendPositionCode(2, rightAngle, speedLimit, rightAngle, speedLimitAlt));
                break;
            case 3:
                data = wrapFrame(header, appendPositionCode(1, 0, 0, moveDistance, speedLimitAlt));
                break;
            case 4:
                data = wrapFrame(header, appendPositionCode(1,moveDistanceAlt, speedLimit, 0, 0));
                break;
            case 5:
                data = wrapFrame(header, appendPositionCode(1, 200, 20000, 200, 20000));
                break;
        }
        commandParts = lastCommand.split(" ");
        return data;
    }

    /**
     * The data is the h code, a two-digit amount, a four-digit angle, a two-digit count and a
     * four-digit code. Example: frameCount 2 with 160, 3000, 160 and 3000 gives ha08bb8a08bb8.
     */
    public String appendPositionCode(int frameCount, int amount, int angle, int count, int code) {
        // Mode 2 sets the high bit of both 16-bit values
        if (frameCount == 2) {
            angle += 32768;
            code += 32768;
        }
        lastCommand = "" + motionCode
                + toFixedHex(2, amount)
                + toFixedHex(4, angle)
                + toFixedHex(2, count)
                + toFixedHex(4, code);
        commandBuffer += lastCommand;
        return lastCommand;
    }

    public String buildHeadCommand(int toAngle) {
        // Appends to commandBuffer but leaves commandParts to the caller, as buildServoCommand
        // does.
        lastCommand = "" + headCode
                + toFixedHex(2, toAngle);
        commandBuffer += lastCommand;
        return lastCommand;
    }

    public String buildPrefixCommand(int toAngle) {
        // Unlike buildHeadCommand, it takes a large-range sequence and does not add to
        // commandBuffer.
        String header = nextSequence(3);
        lastCommand = "" + headCode
                + toFixedHex(2, toAngle);
        return wrapFrame(header, lastCommand);
    }

    public String buildBinaryCommand(String program) {
        StringBuffer payload = new StringBuffer();
        payload.append(turnCode);
        // Integer.valueOf with radix 2 throws NumberFormatException for an empty string or any
        // character other than 0 or 1 (a leading sign aside). Values above 255 give more than two
        // hex digits.
        int decimalValue = Integer.valueOf(program, 2);
        payload.append(toFixedHex(2, decimalValue));
        String header = nextSequence(3);
        return wrapFrame(header, payload.toString());
    }

    /**
     * Each counter starts at the low end of its range: 16 for type 4, 64 for type 2 and 128 for
     * type 3.
     */
    public int sequenceSmall = 16;
    public int sequenceMedium = 64;
    public int sequenceLarge = 128;
    /**
     * Frame markers and command codes are public, static and mutable, so changing one alters every
     * frame built afterwards, checksums included.
     */
    public static char frameStart = 'x';
    public static char frameEnd = 'y';
    public static char frameTail = 'z';
    public static char motionCode = 'h';
    public static char angleCodeA = 'j';
    public static char angleCodeB = 'k';
    public static char headCode = 'm';
    public static char lightCode = 'n';
    public static char colorCode = 'p';
    public static char moveCode = 'q';
    public static char turnCode = 'r';
    public static char stepCode = 's';
    public static char gotoCode = 'g';
    public int angleLimitA = 180;
    public int angleLimitB = 180;
    public int speedLimit = 3000;
    public int speedLimitAlt = 3000;
    public int slowSpeed = 10000;
    public int maxRawValue = 62768;
    public int moveDistance = 120;
    public int moveDistanceAlt = 120;
    public int leftAngle = 160;
    public int rightAngle = 160;
    public int turnAngle = 90;
    public String lastCommand = "";
    public String commandBuffer = "";
    public MainActivity activity = null;
    /**
     * Bounds for step-command angles, and the angle from which the increase and decrease builders
     * start.
     */
    public int maxAngle = 114;
    public int minAngle = 85;
    public int currentAngle = 96;

    public enum BLNColorEnum {
        CLOSE, RED, ORANGE, YELLOW, GREEN, CYAN, BLUE, PURPLE, RED_BLINK, ORANGE_BLINK, YELLOW_BLINK, GREEN_BLINK, CYAN_BLINK, BLUE_BLINK, PURPLE_BLINK, CIRCULATION
    }

}
