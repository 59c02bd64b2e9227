/**
 * Starts the program by only asking SAShowDialogs to show its warning.
 */
public class SAMain {

    public static void main(String[] args) {
        new SAShowDialogs().showWarning();
    }
}
