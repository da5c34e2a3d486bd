// Stand-in for the video player library's availability result (YouTubeInitializationResult).
package c.c.b.b.a;

public enum b_2 {
    SUCCESS
}
