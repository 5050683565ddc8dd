/*
 * Builds lowercase hexadecimal command strings for the robot and turns a screen tap into a target
 * position. Single-command builders return bare command text. buildFrame, buildFullPacket,
 * buildSpecialCommand and buildStatusPacket wrap their content between startMarker and endMarker,
 * with a checksum after separatorMarker. finishFrame appends only the checksum and end marker.
 * Every numeric field goes through toPaddedHex. Most builders advance the shared rolling counters
 * in nextSequence, so call order decides which sequence value a later frame carries. The counters
 * live on the single instance that getInstance returns.
 */
package com.teldelio.user.utils;

import java.util.List;

/**
 * 指令编码工具类
 */
public class CommandEncoder {
    /**
     * Created lazily by getInstance and shared by every caller, together with its counters.
     */
    private static CommandEncoder instance = null;

    /**
     * Frames are laid out as startMarker, body, separatorMarker, a two-digit checksum, then
     * endMarker; these fields are static and not final, so changing one changes every later frame.
     */
    public static char startMarker = 'x';

    public static char separatorMarker = 'y';

    public static char endMarker = 'z';

    /**
     * headerCode leads buildPacket output, moveCode and stopCode lead buildDirectionCommand,
     * frameCode leads list commands and frame bodies, and queryCode leads buildCodeCommand.
     */
    public static char headerCode = 'h';

    public static char moveCode = 'j';

    public static char stopCode = 'k';

    public static char frameCode = 'u';

    public static char queryCode = 'n';

    public int hexRadix = 16;

    /**
     * Each limit is written as the two-digit field in front of its value: 180 becomes "b4" and 160
     * becomes "a0".
     */
    private int distanceLimitD = 180;

    private int angleLimitC = 160;

    private int distanceLimitE = 180;

    private int distanceLimitF = 180;

    private int maxDelay = 20000;

    public String slots[] = new String[11];

    /**
     * Rolling counters for nextSequence. queryCounter spans 0x10..0x3f (type 4), frameCounterLow
     * 0x41..0x7f (type 2) and frameCounterHigh 0x80..0xff (type 3); the ranges do not overlap.
     */
    public int queryCounter = 0x10;

    public int frameCounterLow = 0x41;

    public int frameCounterHigh = 0x80;

    private CommandEncoder() {
    }

    /**
     * Returns strContent as it is, so the builders that call this return content without any
     * sequence value; their earlier nextSequence call only advances a counter.
     */
    public String passThrough(String strFrame, String strContent) {
        return strContent;
    }

    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two racing
     * first callers from each building one.
     */
    public static CommandEncoder getInstance() {
        if (instance == null) {
            synchronized (CommandEncoder.class) {
                if (instance == null) {
                    instance = new CommandEncoder();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the counter value before the increment, as two hex digits, then wraps at the top of
     * the range. For example, frameCounterLow at 127 yields "7f" and resets to 65, so the next
     * call yields "41". Types 0 and 1, and any other unmatched type, return "" and touch no
     * counter.
     */
    public String nextSequence(int type) {
        String nextSeq = "";
        if (type == 0) {
            return "";

        } else if (type == 1) {
            return "";

        } else if (type == 2) {
            nextSeq = toPaddedHex(2, frameCounterLow);
            frameCounterLow = frameCounterLow + 1;
            if (frameCounterLow > 127)
                frameCounterLow = 65;

        } else if (type == 3) {
            nextSeq = toPaddedHex(2, frameCounterHigh);
            frameCounterHigh = frameCounterHigh + 1;
            if (frameCounterHigh > 255)
                frameCounterHigh = 128;
        } else if (type == 4) {
            nextSeq = toPaddedHex(2, queryCounter);
            queryCounter = queryCounter + 1;
            if (queryCounter > 63)
                queryCounter = 16;
        }
        return nextSeq;
    }

    /**
     * Count 2 makes buildPacket add 32768, so negative angles fit four unsigned hex digits: angle
     * -90 becomes 32678 and the result is "ha07fa6a07fa6".
     */
    public String buildAngleCommand(int angle) {
        return buildPacket(2, angleLimitC, angle, angleLimitC, angle);
    }

    /**
     * Count 1 leaves strength without the offset, so strength 100 gives "hb40064b40064".
     */
    public String buildDistanceCommand(int strength) {
        return buildPacket(1, distanceLimitD, strength, distanceLimitD,
                strength);
    }

    /**
     * Value 100 gives "jb40064", made of moveCode, the 180 limit and four value digits.
     */
    public String buildMoveCommand(int value) {
        String seq2 = nextSequence(2);
        String move = buildDirectionCommand(1, distanceLimitE, value);
        return passThrough(seq2, move);
    }

    /**
     * Type 2 is not 1, so this command is led by stopCode, for example "kb40064" for value 100.
     */
    public String buildTurnCommand(int value) {
        String seq2 = nextSequence(2);
        String turn = buildDirectionCommand(2, distanceLimitF, value);
        return passThrough(seq2, turn);
    }

    /**
     * Any type other than 1 selects stopCode. The limit takes two digits and the value four, but
     * toPaddedHex never truncates, so values above 0xff or 0xffff widen their field.
     */
    public String buildDirectionCommand(int type, int limitDuration, int value) {
        StringBuffer stringBuffer = new StringBuffer();
        if (type == 1)
            stringBuffer.append(moveCode);
        else
            stringBuffer.append(stopCode);
        stringBuffer.append(toPaddedHex(2, limitDuration));
        stringBuffer.append(toPaddedHex(4, value));
        return stringBuffer.toString();
    }

    /**
     * a and b are two-digit fields and value1 and value2 are four-digit fields; only count 2 adds
     * the 32768 offset.
     */
    public String buildPacket(int count, int a, int value1, int b, int value2) {
        if (count == 2) {
            value1 = value1 + 32768;
            value2 = value2 + 32768;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(headerCode);
        stringBuffer.append(toPaddedHex(2, a));
        stringBuffer.append(toPaddedHex(4, value1));
        stringBuffer.append(toPaddedHex(2, b));
        stringBuffer.append(toPaddedHex(4, value2));
        String num = nextSequence(2);
        String packet = stringBuffer.toString();
        return passThrough(num, packet);
    }

    /**
     * With bank "41" and commands ["ab"], the text before the checksum is "x41aby". Its char sum
     * is 537, and 537 mod 256 is 25, so the frame is "x41aby19z". An empty list leaves only the
     * markers, the bank and the checksum.
     */
    public String buildFrame(String bank, List<String> commands) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < commands.size(); i++) {
            stringBuffer.append(commands.get(i));
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(startMarker);
        buffer.append(bank);
        buffer.append(stringBuffer.toString());
        buffer.append(separatorMarker);
        // The checksum is computed after the separator is appended, so it covers the start marker,
        // bank, commands and separator.
        buffer.append(checksum(buffer.toString()));
        buffer.append(endMarker);
        return buffer.toString();
    }

    public String buildRequest(int type, int length, int count, int deads) {
        // Integer division halves the length before encoding, so 7 becomes 3 and is written as
        // "03".
        length = length / 2;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(toPaddedHex(2, type));
        stringBuffer.append(toPaddedHex(2, length));
        stringBuffer.append(toPaddedHex(2, count));
        stringBuffer.append(toPaddedHex(2, deads));
        String seq4 = nextSequence(2);
        String p = stringBuffer.toString();
        return passThrough(seq4, p);
    }

    /**
     * Same four two-digit fields as buildRequest, but no field is halved.
     */
    public String buildSimpleRequest(int a, int b, int c, int d) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(toPaddedHex(2, a));
        stringBuffer.append(toPaddedHex(2, b));
        stringBuffer.append(toPaddedHex(2, c));
        stringBuffer.append(toPaddedHex(2, d));
        String num = nextSequence(2);
        String packet = stringBuffer.toString();
        return passThrough(num, packet);
    }

    /**
     * Adds every char code and keeps the sum mod 256 as two hex digits: "xy" gives 120 + 121 =
     * 241, which is "f1".
     */
    private String checksum(String frame) {
        int sum = 0;
        for (int i = 0; i < frame.length(); i++) {
            char ch = frame.charAt(i);
            sum += ch;
        }
        return toPaddedHex(2, sum % 256);
    }

    /**
     * The only builder that uses nextSequence(3), so it alone advances frameCounterHigh; code 5
     * gives "n05".
     */
    public String buildCodeCommand(int code) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(queryCode);
        stringBuffer.append(toPaddedHex(2, code));
        String seq2 = nextSequence(3);
        String packet = stringBuffer.toString();
        return passThrough(seq2, packet);
    }

    /**
     * Frame layout is start marker, the current low sequence value, frameCode, speed, fixed "00"
     * and "01", moveType, halved timer, type, move, separator, checksum, end marker. A timer of 9
     * is written as "04".
     */
    public String buildFullPacket(int moveType, int timer, int type, int move,
                                  int speed) {
        timer = timer / 2;
        StringBuffer buffer = new StringBuffer();
        buffer.append(startMarker);
        buffer.append(nextSequence(2));
        buffer.append(frameCode);
        buffer.append(toPaddedHex(2, speed));
        buffer.append(toPaddedHex(2, 0));
        buffer.append(toPaddedHex(2, 1));
        buffer.append(toPaddedHex(2, moveType));
        buffer.append(toPaddedHex(2, timer));
        buffer.append(toPaddedHex(2, type));
        buffer.append(toPaddedHex(2, move));
        buffer.append(separatorMarker);
        buffer.append(checksum(buffer.toString()));
        buffer.append(endMarker);
        return buffer.toString();
    }

    /**
     * Same layout as buildFullPacket, with the speed field fixed at 255 ("ff").
     */
    public String buildSpecialCommand(int moveType, int timer, int type,
                                      int move) {
        timer = timer / 2;
        StringBuffer buffer = new StringBuffer();
        buffer.append(startMarker);
        buffer.append(nextSequence(2));
        buffer.append(frameCode);
        buffer.append(toPaddedHex(2, 255));
        buffer.append(toPaddedHex(2, 0));
        buffer.append(toPaddedHex(2, 1));
        buffer.append(toPaddedHex(2, moveType));
        buffer.append(toPaddedHex(2, timer));
        buffer.append(toPaddedHex(2, type));
        buffer.append(toPaddedHex(2, move));
        buffer.append(separatorMarker);
        buffer.append(checksum(buffer.toString()));
        buffer.append(endMarker);
        return buffer.toString();
    }

    /**
     * Header is frameCode, cycleCount, endCount, then the number of commands as two hex digits,
     * followed by the commands concatenated; buildListCommand has the same header without
     * endCount.
     */
    public String buildMultiListCommand(List<String> commands, int cycleCount,
                                        int endCount) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(frameCode);
        stringBuffer.append(toPaddedHex(2, cycleCount));
        stringBuffer.append(toPaddedHex(2, endCount));
        stringBuffer.append(toPaddedHex(2, commands.size()));
        for (int i = 0; i < commands.size(); i++) {
            stringBuffer.append(commands.get(i));
        }
        String num = nextSequence(2);
        String packet = stringBuffer.toString();
        return passThrough(num, packet);
    }

    public String buildListCommand(List<String> commands, int cycleCount) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(frameCode);
        stringBuffer.append(toPaddedHex(2, cycleCount));
        stringBuffer.append(toPaddedHex(2, commands.size()));
        for (int i = 0; i < commands.size(); i++) {
            stringBuffer.append(commands.get(i));
        }
        String num = nextSequence(2);
        String packet = stringBuffer.toString();
        return passThrough(num, packet);
    }

    /**
     * Unlike buildFullPacket, the timer is not halved and sits in the speed position. The checksum
     * parameter is a data byte written before the separator. The checksum(...) call still reaches
     * the method, because Java keeps method and variable names apart.
     */
    public String buildStatusPacket(int type, int timer, int moveType,
                                    int status, int checksum) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(startMarker);
        buffer.append(nextSequence(2));
        buffer.append(frameCode);
        buffer.append(toPaddedHex(2, timer));
        buffer.append(toPaddedHex(2, 0));
        buffer.append(toPaddedHex(2, 1));
        buffer.append(toPaddedHex(2, type));
        buffer.append(toPaddedHex(2, moveType));
        buffer.append(toPaddedHex(2, status));
        buffer.append(toPaddedHex(2, checksum));
        buffer.append(separatorMarker);
        buffer.append(checksum(buffer.toString()));
        buffer.append(endMarker);
        return buffer.toString();
    }

    /**
     * Left-pads Integer.toHexString output with zeros up to width and never cuts it. (2, 10) gives
     * "0a", (4, 300) gives "012c" and (2, 300) gives "12c"; a negative input gives eight
     * two's-complement digits, so -1 gives "ffffffff".
     */
    private String toPaddedHex(int width, int num) {
        String hex = Integer.toHexString(num);
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < width - hex.length(); j++)
            buffer.append("0");
        return buffer.append(hex).toString();
    }

    /**
     * Appends to and returns the caller's builder; the checksum covers everything already in it,
     * including start and separator markers if the caller appended them.
     */
    public String finishFrame(StringBuilder buffer) {
        buffer.append(checksum(buffer.toString()));
        buffer.append(endMarker);
        return buffer.toString();
    }

    /**
     * Maps a tap at (objectX, objectY) in a width-by-height view to eight hex digits, x then y; it
     * returns null when the computed pitch is zero or above.
     */
    public String encodePosition(double objectX, double objectY, double width, double height) {
        double centerX = width / 2; //中心点X值
        double centerY = height / 2; //中心点Y值
        double productRatioX = tanOfDegrees(39.5); //中心点的横向角度乘积
        double productRatioY = tanOfDegrees(31.5); //中心点的纵向角度乘积
        int xPosition = 0; //机械臂的X轴定位
        int yPosition = 0; //机械臂的Y轴定位
        String result = null;
        double bias_yaw = 0; //设备X轴偏差
        double bias_pitch = 12.72; //设备Y轴偏差
        // These are offsets from the centre, with Y flipped so that taps above the centre are
        // positive.
        double realObjectX = objectX - centerX;
        double realObjectY = centerY - objectY;
        /**
         * 1、根据点击的坐标与中心点的偏差和角度乘积，计算在X,Y轴上的比例
         */
        double objectRatioX = productRatioX * realObjectX / centerX;
        // A tap on the right edge (objectX = width) gives an X ratio of tan(39.5°), so the yaw
        // below comes out at exactly 39.5 degrees; a tap at the centre gives 0.
        double objectRatioY = productRatioY * realObjectY / centerY;
        /**
         * 2、计算偏航角和俯仰角
         */
        double yaw = Math.atan(objectRatioX) / (Math.PI * 1) * 180;// 偏航角
        // Both biases are added to pitch. With bias_yaw at 0, a tap at the centre gives 12.72 and
        // leads to null, while a tap at the bottom edge gives -31.5 + 12.72 = -18.78.
        double pitch = Math.atan(objectRatioY) / (Math.PI * 1) * 180 + bias_yaw + bias_pitch; //俯仰角
        /**
         * 3、加上X轴偏差
         */
        double roll = yaw + bias_yaw;

        // For a tap at the bottom centre, pitch is -18.78 and distance = 26.24 / tan(18.78°) ≈
        // 77.2. Then y ≈ 88.9 and x = 0, so the result is "00000058".
        if (pitch < 0) {
            //根据俯仰角计算目标距离
            double distance = 26.24 / tanOfDegrees(Math.abs(pitch));
            double x = distance * tanOfDegrees(roll);
            double y = distance + 11.726;
            // Clamping to ±500 keeps the encoded values within four hex digits; the largest
            // possible one is 32767 + 500 = 33267, which is "81f3".
            if (x > 500) x = 500;
            if (x < -500) x = -500;
            if (y > 500) y = 500;
            if (y < -500) y = -500;

            // The int cast truncates toward zero, so -0.7 becomes 0 and is not given the negative
            // encoding.
            xPosition = (int) x;
            yPosition = (int) y;
            // 负数编码为 32767 - 值
            if (xPosition < 0) {
                // -10 becomes 32777, written "8009". Negatives land at 0x8000 or above, while
                // values 0..500 stay below it.
                xPosition = 32767 - xPosition;
            }
            if (yPosition < 0) {
                yPosition = 32767 - yPosition;
            }
            String xTemp = toPaddedHex(4, xPosition);
            String yTemp = toPaddedHex(4, yPosition);
            result = xTemp + yTemp;
        }
        return result;
    }

    public static double tanOfDegrees(double degrees) {
        return Math.tan(Math.toRadians(degrees));
    }
}
