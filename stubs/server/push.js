// Stand-in for the push service (FCM): a queue of pushes per push token, filled when a message is
// created for a user (type message) and when a call ticket is published for them (type
// invite_video_v2), in the payload shape the app reads (its JSON under the data key). The app's
// Firebase stand-in takes its pushes with POST /push/receive token=<its token>.
const store = require('./store');

const queues = new Map();   // push token -> [ { from, data } ]

function send(user, payload) {
  if (!user || !user.pushToken) return;
  if (!queues.has(user.pushToken)) queues.set(user.pushToken, []);
  queues.get(user.pushToken).push({ from: 'stand-in', data: { data: JSON.stringify(payload) } });
}

function sender(u) {
  return { nickname: u.nickname, profile_url: u.profileUrl || null };
}

store.events.on('message', (conv, msg) => {
  const from = store.byCognitoId(msg.sender);
  conv.members.filter((m) => m !== msg.sender).map(store.byCognitoId).forEach((to) => send(to, {
    type: 'message', conversationId: conv.id, badge: store.totalUnread(to), sender: sender(from), contents: msg.content,
  }));
});

store.events.on('ticket', (ticket, caller, target, roomId) => {
  send(target, { type: 'invite_video_v2', room_id: roomId, sender: sender(caller), contents: caller.nickname + ' is calling you' });
});

function receive(params) {
  const messages = queues.get(params.token) || [];
  queues.delete(params.token);
  return { messages };
}

module.exports = { receive };
