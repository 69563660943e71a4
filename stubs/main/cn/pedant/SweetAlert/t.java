/* Stand-in for the SweetAlert dialog library (not served by any registry): its button listener. */
package cn.pedant.SweetAlert;

public interface t {
    void a(p dialog);
}
