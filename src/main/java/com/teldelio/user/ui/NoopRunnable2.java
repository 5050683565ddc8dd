/*
 * A Runnable whose run does nothing; it holds its RobotInfoCallback parent but never reads it.
 */
package com.teldelio.user.ui;

//空操作运行任务2
class NoopRunnable2 implements Runnable {
    final RobotInfoCallback parent;

    NoopRunnable2(RobotInfoCallback parent) {this.parent = parent;}
    @Override
    public void run() {
    }
}
