/*
 * Holds LoginResult, which TorvaVanCenter.onLogin posts on the EventBus for every login outcome
 * with the result code and owner. Its fields are private and only toString reads them.
 */
package com.ixtevo.ff.d;

import com.torvavan.user.IOwner;

public interface LoginEvents {


    class LoginResult {

        public LoginResult(int result, IOwner owner) {
            this.result = result;
            this.owner = owner;
        }

        private int result;

        private IOwner owner;

        @Override
        public String toString() {
            return "LoginResult{" +
                    "result=" + result +
                    ", owner=" + owner +
                    '}';
        }
    }
}
