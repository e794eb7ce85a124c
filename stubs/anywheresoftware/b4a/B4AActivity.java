// This project's stand-in for the B4A runtime's B4AActivity, written from l1's calls.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem menuItem);
}
