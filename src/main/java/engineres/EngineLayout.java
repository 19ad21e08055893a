/*
 * Names the robot-check activity layout for use from this package.
 */
package engineres;

public final class EngineLayout {
    public static final int activityRobotCheck = com.mp4mp3.R.layout.activity_robot_check;

    private EngineLayout() {
    }
}
