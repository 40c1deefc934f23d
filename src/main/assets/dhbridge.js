// The web bridge's page side, which DHBWebViewBridge puts into each page: a page's call goes to the
// app's dh_android_Bridge as {callbackId, data: {pluginName, pluginMethod, pluginArgs}}, and the
// app's answer comes back through dhb.require('dhb/channel').notifyWatchers to that call's callback.
(function () {
  if (window.dhb) return;
  var callbacks = {}, nextId = 0;
  var channel = {
    call: function (pluginName, pluginMethod, pluginArgs, callback) {
      var callbackId = 'cb' + (++nextId);
      callbacks[callbackId] = callback;
      window.dh_android_Bridge.dhBridge(JSON.stringify({callbackId: callbackId,
        data: {pluginName: pluginName, pluginMethod: pluginMethod, pluginArgs: pluginArgs}}));
    },
    notifyWatchers: function (json) {
      var answer = JSON.parse(json), callback = callbacks[answer.callbackId];
      delete callbacks[answer.callbackId];
      if (callback) callback(answer.result, answer.data);
    }
  };
  window.dhb = {require: function (name) { return name === 'dhb/channel' ? channel : undefined; }};
})();
