/*
 * Runnable that calls the owner's onReconnect unless the owner reports it is stopped.
 */
package com.telrobex.retrofit;

class ReconnectTask implements Runnable {
  final ReconnectHelper owner;

  ReconnectTask(ReconnectHelper helper) {
    owner = helper;
  }
  
  @Override
  public void run() {
    if (!owner.isStopped())
      owner.onReconnect(); 
  }
}
