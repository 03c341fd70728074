// Stand-in for Realm (io.realm), whose native store cannot load here: the models' common type.
package io.realm;

import java.io.Serializable;

public abstract class ak implements Serializable {
}
