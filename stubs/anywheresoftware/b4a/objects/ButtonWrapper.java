// This project's stand-in for the B4A runtime's ButtonWrapper, written from l1's calls.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
