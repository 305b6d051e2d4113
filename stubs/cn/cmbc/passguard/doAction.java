// Stand-in for the bank keyboard SDK's action callback (cn.cmbc.passguard): run when the keyboard hides.
package cn.cmbc.passguard;

public interface doAction {
    void doActionFunction();
}
