// Stand-in for Google Play services' tasks: the success listener, under the name the app calls.
package b.d.b.a.h;

public interface e<T> {

    void c(T result);
}
