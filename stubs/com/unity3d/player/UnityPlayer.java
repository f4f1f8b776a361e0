// Stand-in for the Unity engine's UnityPlayer (the host program, not rebuilt here): it only logs
// each message that would go to the game, as "<object>.<method>: <message>" under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String objectName, String methodName, String message) {
        Log.i("Unity", objectName + "." + methodName + ": " + message);
    }
}
