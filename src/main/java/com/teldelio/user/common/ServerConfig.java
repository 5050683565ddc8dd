/*
 * Builds a set of robot command strings once per instance from a RobotCommandBuilder and exposes
 * them, along with two fixed codes, as public fields.
 */
package com.teldelio.user.common;

import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.RobotCommandBuilder;

public class ServerConfig {
    /**
     * 机器人订单单例
     */
    NOrderUtils orderUtils = NOrderUtils.getInstance();
    /**
     * Field initializers run in textual order, so generator must stay above every key that calls
     * it.
     */
    RobotCommandBuilder generator = new RobotCommandBuilder(180);

    /**
     * 查看房间情况
     */
    public String keyOne = generator.buildMoveCommand(1);
    /**
     * 房间监控
     */
    public String keyTwo = generator.buildMoveCommand(2);
    /**
     * 前进
     */
    public String  keyThree = generator.buildDriveCommand();
    /**
     * 旋转
     */
    public String keyFour = generator.buildRightTurnCommand();

    public String defaultCodeA = "7834346D30327932387A";
    public String defaultCodeB = "7834317130317932387A";
    public String keyFive = generator.buildStopCommand();
}
