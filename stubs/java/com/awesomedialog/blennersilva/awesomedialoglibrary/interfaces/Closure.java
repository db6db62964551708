// Stand-in for AwesomeDialog's Closure (the library is not served): a button's action.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
