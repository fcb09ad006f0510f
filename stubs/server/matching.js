// Stand-in for the video-call matching server (socket.io 1.7.4, which the app's socket.io-client
// 0.6.0 speaks to). On connect the client gets `id`, then sends `join`:
//  - userKey alone: random matching; two waiting users are paired and each gets `ask` {userKey}.
//  - targetUserKey + ticket (from video/publishTicket): the caller enters the ticket's room.
//  - targetUserKey + targetRoomId: the callee enters that room; an unknown room answers `fail`
//    "INVALID ROOM".
// A paired user answers `approval` (-> `waiting_target` until both approved, then `match`
// {roomId} to both) or `reject` (-> `target_reject` to the other). A partner who leaves before the
// match gets `cancel`. A match writes the recent-call list of both users.
const socketIo = require('socket.io');
const store = require('./store');

const waiting = [];        // sockets waiting for a random partner
const rooms = new Map();   // roomId -> { callerKey, calleeKey, caller, callee } of direct calls

function pair(a, b, roomId, type) {
  const session = { sockets: [a, b], approved: new Set(), roomId, type, done: false };
  a.session = session;
  b.session = session;
  a.emit('ask', { userKey: b.userKey });
  b.emit('ask', { userKey: a.userKey });
}

function other(socket) {
  return socket.session.sockets.find((s) => s !== socket);
}

function end(session, callType) {
  session.done = true;
  if (session.type === 'DIRECT') rooms.delete(session.roomId);
  if (callType) store.events.emit('callEnded', session.roomId, callType);
}

function match(session) {
  end(session, null);
  const enterTime = store.stamp();
  session.sockets.forEach((s) => {
    store.recentCalls.push({ owner: s.userKey, target: other(s).userKey, roomKey: session.roomId, type: session.type, enterTime });
    s.emit('match', { roomId: session.roomId });
  });
}

// A published ticket opens its room; the caller (with the ticket) and the callee (with the room
// id from the invite push) may come in either order, and are paired once both are in.
store.events.on('ticket', (ticket, caller, target, roomId) => {
  rooms.set(roomId, { callerKey: caller.nickname, calleeKey: target.nickname, caller: null, callee: null });
});

function enter(room, roomId) {
  if (room.caller && room.callee) pair(room.caller, room.callee, roomId, 'DIRECT');
}

function join(socket, data) {
  socket.userKey = data.userKey;
  if (!data.targetUserKey) {
    const partner = waiting.shift();
    if (partner && partner.userKey !== socket.userKey) pair(partner, socket, store.newId(), 'RANDOM');
    else waiting.push(socket);
    return;
  }
  if (data.ticket) {
    const ticket = store.tickets.get(data.ticket);
    const room = ticket && rooms.get(ticket.roomId);
    if (!room || ticket.caller !== data.userKey || ticket.target !== data.targetUserKey) {
      socket.emit('fail', 'INVALID TICKET');
      return;
    }
    store.tickets.delete(data.ticket);
    room.caller = socket;
    socket.roomId = ticket.roomId;
    enter(room, ticket.roomId);
    return;
  }
  const room = rooms.get(data.targetRoomId);
  if (!room || room.callerKey !== data.targetUserKey || room.callee) {
    socket.emit('fail', 'INVALID ROOM');
    return;
  }
  room.callee = socket;
  socket.roomId = data.targetRoomId;
  enter(room, data.targetRoomId);
}

function attach(server) {
  const io = socketIo(server, { destroyUpgrade: false });
  io.on('connection', (socket) => {
    socket.emit('id', socket.id);
    socket.on('join', (data) => join(socket, data || {}));
    socket.on('approval', () => {
      const session = socket.session;
      if (!session || session.done) return;
      session.approved.add(socket);
      if (session.approved.size === 2) match(session);
      else socket.emit('waiting_target');
    });
    socket.on('reject', () => {
      const session = socket.session;
      if (!session || session.done) return;
      end(session, 'CANCEL');
      other(socket).emit('target_reject');
    });
    socket.on('disconnect', () => {
      const i = waiting.indexOf(socket);
      if (i >= 0) waiting.splice(i, 1);
      const room = rooms.get(socket.roomId);
      if (room && !socket.session) {
        rooms.delete(socket.roomId);
        store.events.emit('callEnded', socket.roomId, 'CANCEL');
      }
      const session = socket.session;
      if (session && !session.done) {
        end(session, 'CANCEL');
        other(socket).emit('cancel');
      }
    });
  });
}

// Who is in a direct call's room (a control for tests).
function room(roomId) {
  const r = rooms.get(roomId);
  return { open: !!r, caller: !!(r && r.caller), callee: !!(r && r.callee) };
}

module.exports = { attach, room };
