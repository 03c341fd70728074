// Stand-in for Realm (io.realm): a write transaction.
package io.realm;

public interface u_2 {
    void a(n realm);
}
