/*
 * Holds global mode flags as static fields that callers read and change directly. The lazily
 * created instance carries no state of its own.
 */
package prirevia.util.def;

public class SystemDef {
    private static SystemDef instance = null;

    public static boolean sVisibleLog = true;
    public static boolean sOpMode     = false;
    public static boolean sVideoServerMode = false;

    private SystemDef(){}

    public static SystemDef getInstance(){
        if(instance == null){
            instance = new SystemDef();
        }
        return  instance;
    }
}
